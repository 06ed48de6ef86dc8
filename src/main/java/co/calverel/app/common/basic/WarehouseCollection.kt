/*
 * Declares a BasicCollection whose element type is Warehouse, adding nothing else.
 */
package co.calverel.app.common.basic

class WarehouseCollection : BasicCollection<Warehouse>()
