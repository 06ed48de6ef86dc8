/*
 * Event model subclass that adds nothing to BaseEventModel.
 */
package co.calverel.app.ui.entry.model

import co.calverel.app.base.BaseEventModel

class EventEntryAct : BaseEventModel()
