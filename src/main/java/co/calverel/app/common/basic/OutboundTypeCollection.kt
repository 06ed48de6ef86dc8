/*
 * Declares a BasicCollection whose element type is OutboundType, adding nothing else.
 */
package co.calverel.app.common.basic

class OutboundTypeCollection : BasicCollection<OutboundType>()
