/*
 * Fills seven fields of an existing TradeInfoModel in place and returns that same instance, so the
 * call can follow construction in one expression.
 */
package co.calverel.app.ui.collection.model

fun TradeInfoModel.newObj(
        tag: String?,
        title: String?,
        price: String?,
        num: String?,
        integral: String?,
        address: String?,
        time: String?
) : TradeInfoModel
{
    this.tag = tag
    this.title = title
    this.price = price
    this.num = num
    this.integral = integral
    this.address = address
    this.time = time
    return this
}
