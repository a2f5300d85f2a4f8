/*
 * Shows a customer-facing screen on a second display: a cart summary with price rows, plus an
 * advert area that shows an image, a looping video or a logo. onCreate binds the views, creates
 * the cart adapter with empty data, then calls setUrl, which reads the advert URL and type from
 * the stored "settings" record and calls setUI. setUI either shows the logo, reuses a file already
 * in the Download folder, or starts a download whose callback shows the file. Video errors and
 * download errors both go through defaultUI, which clears the advert fields so setUI falls back to
 * the logo. updateUI takes cart JSON and posts all view changes to the activity's UI thread.
 */
package com.torvatra.pos;

import android.Manifest;
import android.app.Presentation;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.torvatra.pos.adapter.CartAdapter;
import com.torvatra.pos.realmModels.LocalStorage;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DifferentDisplay extends Presentation {

    private final Button enterButton = null;
    ListView mCartList;
    CartAdapter cartAdapter;
    TextView mSubtotal, mTotal, mCount, mRoundOff, mDiscount, mCharges, mTax;
    TextView mTip;
    LinearLayout mLLSubTotal, mLLTax, mLLTip, mLLRoundOff, mLLDiscount, mLLCharges, mLLCount;
    RelativeLayout mCartView;
    ImageView mImageView;
    VideoView mVideoView;
    private Button addTipButton;
    /**
     * Hosting activity, used as the context for Picasso, permission checks and toasts, and to post
     * view work onto its UI thread.
     */
    private WebViewActivity activity = null;
    private RelativeLayout mProgressLayout = null;
    private TextView mProgress = null;
    private static final String TAG = "DifferentDisplay";
    JSONArray items = new JSONArray();
    JSONObject prices = new JSONObject(); // {subtotal,tax,discount,roundOff,charge,tip,total}
    JSONObject settings = new JSONObject();
    String currency = "";
    /**
     * Filled by setUrl; an empty adUrl makes setUI take the logo branch, and displayFile shows
     * something only when adType is exactly "image" or "video".
     */
    String adUrl = "";
    String adType = "";
    /**
     * Always two decimals, e.g. 12.5 is shown as 12.50 and 3 as 3.00.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    DifferentDisplay(Context context, Display display, WebViewActivity activity) {
        super(context, display);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_display);
        mVideoView = findViewById(R.id.videoView);
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and defaultUI puts the logo in place of the advert.
        mVideoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            Log.e(TAG, "video load error");
            defaultUI();
            return true;
        });
        mProgressLayout = findViewById(R.id.progress_layout);
        mProgress = findViewById(R.id.progress);
        mCartList = findViewById(R.id.ll_cart);
        mImageView = findViewById(R.id.iv_ads);
        mSubtotal = findViewById(R.id.tv_sub_total);
        mTax = findViewById(R.id.tv_tax);
        mDiscount = findViewById(R.id.tv_discount);
        mRoundOff = findViewById(R.id.tv_round_off);
        mCharges = findViewById(R.id.tv_charges);
        mTip = findViewById(R.id.tv_tips);
        mCount = findViewById(R.id.tv_count);
        mTotal = findViewById(R.id.tv_total);
        mLLSubTotal = findViewById(R.id.ll_sub_total);
        mLLTax = findViewById(R.id.ll_tax);
        mLLDiscount = findViewById(R.id.ll_discount);
        mLLRoundOff = findViewById(R.id.ll_round_off);
        mLLTip = findViewById(R.id.ll_tip);
        mLLCount = findViewById(R.id.ll_count);
        mLLCharges = findViewById(R.id.ll_charges);
        mCartView = findViewById(R.id.ll_cart_view);
        // The adapter starts with the empty items array and empty currency; updateUI later passes
        // it the real data through updateItems.
        cartAdapter = new CartAdapter(activity, items, currency);
        mCartList.setAdapter(cartAdapter);
        // Runs last because setUI uses mImageView, mVideoView and mProgressLayout, which must
        // already be bound.
        setUrl();
    }

    /**
     * Expects "cart" (with "items" and "price"), "settings" and
     * "merchant.customAttributes.currency_symbol". If a key is missing, the JSONException stops
     * the update at that point and keeps any field already assigned. For example, with no
     * "merchant", settings is replaced but currency and items keep their old values.
     */
    public void updateUI(final JSONObject data) {
        activity.runOnUiThread(() -> {
            try {
                Log.e("data========", "" + data.toString());
                JSONObject cart = data.getJSONObject("cart");
                settings = data.getJSONObject("settings");
                JSONObject merchant = data.getJSONObject("merchant");
                currency = merchant.getJSONObject("customAttributes").getString("currency_symbol"); // extract currency from merchant object
                items = cart.getJSONArray("items"); // list of items added
                cartAdapter.updateItems(items, currency);
                prices = cart.getJSONObject("price");
                Integer count = items.length();
                // An empty cart hides the whole cart view, and the price rows are then left as
                // they were.
                if (count > 0) {
                    mCartView.setVisibility(View.VISIBLE);
                    mCount.setText(count + "");
                    // Each price row follows one rule: a missing or non-positive value hides the
                    // row; otherwise it shows the currency, a space and two decimals. For example,
                    // subtotal 120.5 with "$" gives "$ 120.50", while a roundOff of -0.2 hides its
                    // row.
                    Double subTotal = prices.optDouble("subtotal", 0.0);
                    if (subTotal > 0) {
                        mLLSubTotal.setVisibility(View.VISIBLE);
                        mSubtotal.setText(currency + " " + df.format(subTotal));
                    } else {
                        mLLSubTotal.setVisibility(View.GONE);
                    }
                    Double tax = prices.optDouble("tax", 0.0);
                    if (tax > 0) {
                        mLLTax.setVisibility(View.VISIBLE);
                        mTax.setText(currency + " " + df.format(tax));
                    } else {
                        mLLTax.setVisibility(View.GONE);
                    }
                    Double discount = prices.optDouble("discount", 0.0);
                    if (discount > 0) {
                        mLLDiscount.setVisibility(View.VISIBLE);
                        mDiscount.setText(currency + " " + df.format(discount));
                    } else {
                        mLLDiscount.setVisibility(View.GONE);
                    }
                    Double roundOff = prices.optDouble("roundOff", 0.0);
                    if (roundOff > 0) {
                        mLLRoundOff.setVisibility(View.VISIBLE);
                        mRoundOff.setText(currency + " " + df.format(roundOff));
                    } else {
                        mLLRoundOff.setVisibility(View.GONE);
                    }
                    Double charge = prices.optDouble("charge", 0.0);
                    if (charge > 0) {
                        mLLCharges.setVisibility(View.VISIBLE);
                        mCharges.setText(currency + " " + df.format(charge));
                    } else {
                        mLLCharges.setVisibility(View.GONE);
                    }
                    Double tip = prices.optDouble("tip", 0.0);
                    if (tip > 0) {
                        mLLTip.setVisibility(View.VISIBLE);
                        mTip.setText(currency + " " + df.format(tip));
                    } else {
                        mLLTip.setVisibility(View.GONE);
                    }
                    // Here only the total TextView itself is hidden, because it has no row layout
                    // of its own.
                    Double total = prices.optDouble("total", 0.0);
                    if (total > 0) {
                        mTotal.setVisibility(View.VISIBLE);
                        mTotal.setText(currency + " " + df.format(total));
                    } else {
                        mTotal.setVisibility(View.GONE);
                    }
                } else {
                    mCartView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * There are three branches: no URL shows the logo; URL plus both storage permissions shows a
     * local copy or downloads one; URL without permissions only shows a toast and leaves the
     * advert area as it is.
     */
    void setUI() {
        if (adUrl.isEmpty()) {
            activity.runOnUiThread(() -> {
                Picasso.with(activity).load(R.drawable.posbytz_logo).into(mImageView);
                mImageView.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
            });
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The local name is the URL text after its last slash, e.g. ".../ads/promo.mp4" maps
            // to "promo.mp4" in the Download folder.
            File file = new File("/storage/emulated/0/Download/" + adUrl.substring(adUrl.lastIndexOf("/") + 1));
            // On completion the callback shows the file at the result path and hides the progress
            // overlay on the UI thread. Progress updates are ignored, and an error falls back to
            // defaultUI.
            DownloadTask asyncTask = DownloadTask.getInstance(activity, new DownloadCallback() {
                @Override
                public void complete(String result) {
                    activity.runOnUiThread(() -> {
                        displayFile(result);
                        mProgressLayout.setVisibility(View.GONE);
                    });
                }

                @Override
                public void progress(int percentage) {

                }

                @Override
                public void error() {
                    defaultUI();
                }
            });
            // A task that is already running is left alone, so calling again does not start it a
            // second time.
            if (asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                // already downloading, nothing to do
            } else {
                // A copy already on disk is shown directly, with no network fetch.
                if (file.exists()) {
                    activity.runOnUiThread(() -> {
                        displayFile(file.getAbsolutePath());
                    });
                } else {
                    // The current advert is cleared and the progress overlay shown before the
                    // download starts, with the URL and type as its parameters.
                    activity.runOnUiThread(() -> {
                        mImageView.setVisibility(View.GONE);
                        mVideoView.stopPlayback();
                        mVideoView.setVisibility(View.GONE);
                        mProgressLayout.setVisibility(View.VISIBLE);
                    });
                    asyncTask.execute(adUrl, adType);
                }
            }
        } else {
            Toast.makeText(activity, "Please allow storage permission", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the advert URL and type so that setUI reaches the logo branch, and hides the progress
     * overlay. Both the video error listener and the download error callback call it.
     */
    void defaultUI() {
        activity.runOnUiThread(() -> mProgressLayout.setVisibility(View.GONE));
        adUrl = "";
        adType = "";
        setUI();
    }

    /**
     * Any adType other than "image" or "video" leaves both views unchanged. For video, looping is
     * turned on once the player is prepared, so the clip repeats.
     */
    private void displayFile(String url) {
        if (adType.equals("image")) {
            mImageView.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            Picasso.with(activity).load(new File(url)).into(mImageView);
        } else if (adType.equals("video")) {
            try {
                mVideoView.setVideoURI(Uri.fromFile(new File(url)));
                mVideoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
                mVideoView.start();
                mImageView.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If the "settings" record or its "general" object is missing, or the JSON fails to parse,
     * adUrl and adType keep their current values before setUI runs.
     */
    public void setUrl() {
        Realm realm = Realm.getDefaultInstance();
        LocalStorage localStorage = realm.where(LocalStorage.class).equalTo("key", "settings").findFirst();
        if (localStorage != null) {
            String value = localStorage.getValue();
            try {
                JSONObject object = new JSONObject(value);
                JSONObject general = object.optJSONObject("general");
                if (general != null) {
                    adUrl = general.optString("ads_url", "");
                    adType = general.optString("ads_type", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The Realm instance is closed on every path, including a parse failure, because the catch
        // does not return.
        realm.close();
        setUI();
    }
}
