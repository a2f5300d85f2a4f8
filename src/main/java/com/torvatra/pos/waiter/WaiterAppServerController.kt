/*
 * Turns each waiter handler into a PipelineInterceptor lambda for routing. Each lambda runs with
 * the call's pipeline context as receiver and only forwards to its handler, passing the subject to
 * the handlers that take one.
 */
package com.torvatra.pos.waiter

import io.ktor.application.ApplicationCall
import io.ktor.util.pipeline.PipelineInterceptor

/**
 * The waiter routes' handlers as the values WaiterAppServerRouting installs.
 */
internal object WaiterAppServerController {
    fun kitchensRoute(): PipelineInterceptor<Unit, ApplicationCall> = { renderKitchenPage() }
    fun indexRoute(): PipelineInterceptor<Unit, ApplicationCall> = { renderIndexPage(it) }
    fun tablesRoute(): PipelineInterceptor<Unit, ApplicationCall> = { renderTablesPage(it) }
    fun employeeLoginRoute(): PipelineInterceptor<Unit, ApplicationCall> = { handlePasscodeLogin(it) }
    fun tableRoute(): PipelineInterceptor<Unit, ApplicationCall> = { ordersModal() }
    fun variationsRoute(): PipelineInterceptor<Unit, ApplicationCall> = { itemVariations() }
    /**
     * Two arguments rule out this object's own no-argument itemsRoute(), so the call reaches the
     * two-parameter function instead of this one.
     */
    fun itemsRoute(): PipelineInterceptor<Unit, ApplicationCall> = { itemsRoute(this, it) }
    /**
     * The explicit this resolves modifiersRoute on the pipeline context, not on this object, whose
     * modifiersRoute takes no argument.
     */
    fun modifiersRoute(): PipelineInterceptor<Unit, ApplicationCall> = { this.modifiersRoute(it) }
    fun orderDetailRoute(): PipelineInterceptor<Unit, ApplicationCall> = { renderOrderDetail(it) }
    fun orderPrintRoute(): PipelineInterceptor<Unit, ApplicationCall> = { billedOrderHandler(it) }
    fun orderCreateRoute(): PipelineInterceptor<Unit, ApplicationCall> = { kotOrderHandler(it) }
    fun kitchenItemRoute(): PipelineInterceptor<Unit, ApplicationCall> = { updateKotItemStatus() }
    fun kitchenItemsRoute(): PipelineInterceptor<Unit, ApplicationCall> = { updateKotItemStatuses() }
    /**
     * As with modifiersRoute, this.kitchenItemsRoute() is called on the pipeline context, not this
     * object's kitchenItemsRoute(), which returns the kitchen items interceptor.
     */
    fun kitchenRoute(): PipelineInterceptor<Unit, ApplicationCall> = { this.kitchenItemsRoute() }
    fun localStorageRoute(): PipelineInterceptor<Unit, ApplicationCall> = { saveLocalStorage(it) }
}
