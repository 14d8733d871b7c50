package co.vellezo.offerwall

/** The user's gender as the server and the ads' targeting filters spell it. */
enum class Gender(val value: String) {
    MALE("M"), FEMALE("F"), UNKNOWN("U");

    companion object {
        fun fromValue(value: String): Gender = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
