package com.torvatra.pos.bridge

import com.torvatra.pos.WebViewActivity

/**
 * The listener of the stored-settings scale path: the same reading rules, starting empty.
 */
class WeightListener(mContext: WebViewActivity) : WeightSerialListener("", mContext)
