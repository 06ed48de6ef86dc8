/*
 * Declares a BasicCollection whose element type is InboundType, adding nothing else.
 */
package co.calverel.app.common.basic

class InboundTypeCollection : BasicCollection<InboundType>()
