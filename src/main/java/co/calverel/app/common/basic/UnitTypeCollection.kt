/*
 * Declares a BasicCollection whose element type is UnitType, adding nothing else.
 */
package co.calverel.app.common.basic

class UnitTypeCollection : BasicCollection<UnitType>()
