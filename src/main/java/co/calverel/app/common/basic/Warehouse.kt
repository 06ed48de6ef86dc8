/*
 * Extends BasicType with one nullable string, warehouse, which stays null until set.
 */
package co.calverel.app.common.basic

class Warehouse : BasicType() {
    var warehouse: String? = null
}
