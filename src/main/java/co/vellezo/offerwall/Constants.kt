package co.vellezo.offerwall

/**
 * The offerwall server's addresses. Each comes from a system property (setting) named after the
 * server, with the built-in address as default; the contact page lives under the same address.
 */
object Constants {
    open class UrlInfo(private val address: String) {
        open val endPoint: String
            get() = address
        val contactUrl: String
            get() = endPoint + "contact"
    }

    /** Read at each use, so a setting made after start-up (the stand-in server's) applies. */
    private class SettingUrlInfo(private val setting: String, default: String) : UrlInfo(default) {
        override val endPoint: String
            get() = System.getProperty(setting, super.endPoint)
    }

    private fun urls(server: Server, default: String): UrlInfo =
        SettingUrlInfo("vellezo.server.${server.name.lowercase()}", default)

    val PRODUCTION_URLS = urls(Server.Production, "https://api.vellezo.example/")
    val STAGING_URLS = urls(Server.Staging, "https://staging-api.vellezo.example/")
    val DEVELOPMENT_URLS = urls(Server.Development, "https://dev-api.vellezo.example/")
    val TEST_URLS = urls(Server.Test, "https://test-api.vellezo.example/")
}
