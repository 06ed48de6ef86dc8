/*
 * Extends BasicType with one nullable string, productType, which stays null until set.
 */
package co.calverel.app.common.basic

class ProductType : BasicType() {
    var productType: String? = null
}
