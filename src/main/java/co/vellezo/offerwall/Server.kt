package co.vellezo.offerwall

/** The offerwall server the SDK talks to; VellezoInternal.server picks its Constants.UrlInfo. */
enum class Server {
    Production, Test, Development, Staging
}
