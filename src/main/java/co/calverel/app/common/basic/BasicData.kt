/*
 * Holds one list of strings and eight typed collections as nullable properties on a BaseRspBeans
 * subclass. Each starts null, so any reader must handle an unset value.
 */
package co.calverel.app.common.basic

import co.calverel.app.common.model.BaseRspBeans

class BasicData : BaseRspBeans() {
    var tiktokLiveBroadcast: List<String>? = null
    var denominationTypes: DenominationTypeCollection? = null
    var numberTypes: NumberTypesCollection? = null
    var appearance: AppearanceCollection? = null
    var ratingAgency: RatingAgencyCollection? = null
    var unitTypes: UnitTypeCollection? = null
    var productTypes: ProductTypeCollection? = null
    var classifications: ClassificationCollection? = null
    var warehouse: WarehouseCollection? = null
}
