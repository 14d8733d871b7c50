/*
 * Resolves the app's database file named "vellezo.lumberjack" through the held context.
 */
package co.vellezo.offerwall.lumberjack

import java.io.File

internal class DatabasePathGetter(
  private val global: DatabaseHolder,
) : () -> File {
  override fun invoke(): File {
    return global.context.getDatabasePath("vellezo.lumberjack")
  }
}
