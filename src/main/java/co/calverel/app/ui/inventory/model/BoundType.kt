/*
 * Holds the inbound and outbound type collections side by side. Both stay null until assigned, so
 * readers must null-check each one.
 */
package co.calverel.app.ui.inventory.model

import co.calverel.app.common.basic.InboundTypeCollection
import co.calverel.app.common.basic.OutboundTypeCollection

class BoundType {
    /**
     * 入库类型
     */
    var inboundTypes: InboundTypeCollection? = null

    /**
     * 出库类型
     */
    var outboundTypes: OutboundTypeCollection? = null
}
