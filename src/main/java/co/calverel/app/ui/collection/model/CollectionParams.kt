/*
 * Adds status, classification and rating agency filter fields to the shared base parameters.
 */
package co.calverel.app.ui.collection.model

import co.calverel.app.common.model.BaseParams

class CollectionParams : BaseParams()
{
    var status: String? = null // 状态
    var classification: String? = null // 分类
    var ratingAgency: String? = null // 评级机构
}
