package co.vellezo.offerwall

/**
 * The offerwall server's addresses. Each comes from a system property (setting) named after the
 * server, with the built-in address as default; the contact page lives under the same address.
 */
object Constants {
    class UrlInfo(val endPoint: String) {
        val contactUrl: String = endPoint + "contact"
    }

    private fun urls(server: Server, default: String) =
        UrlInfo(System.getProperty("vellezo.server.${server.name.lowercase()}", default))

    val PRODUCTION_URLS = urls(Server.Production, "https://api.vellezo.co/")
    val STAGING_URLS = urls(Server.Staging, "https://staging-api.vellezo.co/")
    val DEVELOPMENT_URLS = urls(Server.Development, "https://dev-api.vellezo.co/")
    val TEST_URLS = urls(Server.Test, "https://test-api.vellezo.co/")
}
