/*
 * Declares a BasicCollection whose element type is DenominationType, adding nothing else.
 */
package co.calverel.app.common.basic

class DenominationTypeCollection : BasicCollection<DenominationType>()
