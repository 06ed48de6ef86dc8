/*
 * Declares a BasicCollection whose element type is NumberType, adding nothing else.
 */
package co.calverel.app.common.basic

class NumberTypesCollection : BasicCollection<NumberType>()
