/*
 * Event model subclass that adds nothing to BaseEventModel.
 */
package co.calverel.app.ui.group.model

import co.calverel.app.base.BaseEventModel

class EventGroupProductList : BaseEventModel()
