package co.calverel.app.ui.collection.model

import co.calverel.app.common.model.BaseRspBeans
import co.calverel.app.tlgutils.CalUtils
import co.calverel.app.tlgutils.model.SimpleCal

/**
 * Collection item bean. Every field starts as null and is filled from outside; ids are Long, while
 * counts and prices stay String.
 */
class CollectionModel : BaseRspBeans(), SimpleCal
{
    var name: String? = null // 名称
    var status: String?  = null // 状态码
    var statusName: String?  = null // 状态
    var classification: String?  = null // 分类
    var crown: String?  = null // 皇冠
    var crownNumber: String?  = null // 皇冠数
    var ratingAgency: String?  = null // 评级机构
    var rating: String?  = null // 评级
    var score: String?  = null // 评分
    var count: String?  = null // 藏品数 - 个人批次
    var classificationId: Long?  = null // 分类id
    var unit: String?  = null // 藏品数 - 基础批次 数量
    var unitType: String?  = null // 藏品数 - 基础批次 单位
    var edition: String?  = null // 版次
    var denomination: String?  = null // 面额 - 基础批次 面额
    var appearance: String?  = null // 外观
    var appearanceType: String?  = null // 外观编号
    var appearanceDesc: String?  = null // 外观描述
    var ratingAgencyId: Long?  = null // 评级机构id
    var productType: String?  = null // 评级类型
    var productTypeId: Long?  = null // 评级类型id
    var numberType: String?  = null // 评级编号类型
    var numberTypeId: Long?  = null // 评级编号类型id
    // Kept as a String here, unlike the Long warehouseId in GroupProductModel.
    var warehouseId: String?  = null // 仓库id
    var warehouse: String?  = null // 仓库 - 个人批次
    var purchasePrice: String?  = null // 采购价 - 个人批次
    var externalNumber: String?  = null // 第三方编号 - 个人批次
    var collectionId: Long?  = null // 藏品id
    var collectionInventoryId: Long?  = null // 藏品库存批次id
    var inboundOutboundCount: String?  = null // 出入库数量
    var inboundOutboundPrice: String?  = null // 出入库单价
    var denominationType: String?  = null // 面额 - 基础批次 面额单位

    // Line total for one stock movement: the count times the unit price, both passed as strings to
    // CalUtils.mul.
    override fun thisTotal(): String =
            CalUtils.mul(inboundOutboundCount, inboundOutboundPrice)
}
