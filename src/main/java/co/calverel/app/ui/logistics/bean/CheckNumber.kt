/*
 * Pairs a number string with two nullable Bitmaps, one named barCode.
 */
package co.calverel.app.ui.logistics.bean

import android.graphics.Bitmap

import co.calverel.app.ui.login.model.BaseBeans

// 物流详情
class CheckNumber : BaseBeans() {

    var number: String? = null

    var bitmap: Bitmap? = null

    var barCode: Bitmap? = null
}
