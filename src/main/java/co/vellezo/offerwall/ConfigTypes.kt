/*
 * Choices of list layout, button kind and theme mode.
 */
package co.vellezo.offerwall

enum class ListType { Feed, FeedWithCta, List }

enum class ButtonType { Icon, Text }

enum class VellezoThemeMode { Light, Dark, System }
