package co.vellezo.offerwall.ui.activity

import co.vellezo.offerwall.ui.web.VellezoOfwWebActivity

/**
 * The support (contact) page: VellezoUriParser opens it, with "url" and "title", for an in-app
 * browser link to the contact URL. It shows the page like the in-app browser, without a help button.
 */
open class OfwSupportActivity : VellezoOfwWebActivity()
