package co.calverel.app.popup.easyadapter

import androidx.annotation.LayoutRes

/**
 * isThisType decides, per item and position, whether this delegate's layout and bind apply.
 */
interface ItemDelegate<T> {
    /**
     * 绑定条目布局文件的id
     * @return
     */
    @get:LayoutRes
    val layoutId: Int

    /**
     * 是否绑定该类型的条目
     * @param item
     * @param position
     * @return
     */
    fun isThisType(item: T,
                   position: Int): Boolean

    /**
     * 绑定数据到条目布局文件上
     * @param holder
     * @param item
     * @param position
     */
    fun bind(holder: ViewHolder,
             item: T,
             position: Int)

    /**
     * 绑定数据到条目布局文件上
     * @param holder
     * @param item
     * @param position
     * @param payloads
     */
    fun bindWithPayloads(holder: ViewHolder,
                         item: T,
                         position: Int,
                         payloads: List<Any>) {
        // The default ignores payloads and does a full bind; override it to apply partial updates.
        bind(holder, item, position)
    }
}
