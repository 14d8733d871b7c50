package co.vellezo.offerwall.ui.activity

import co.vellezo.offerwall.ui.web.VellezoOfwWebActivity

/**
 * A detail page shown as a web page ("url", "title"); VellezoInternal.detailWebViewActivity names
 * the class a publisher module may replace.
 */
open class OfwDetailWebViewActivity : VellezoOfwWebActivity()
