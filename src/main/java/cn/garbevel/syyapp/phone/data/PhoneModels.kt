package cn.garbevel.syyapp.phone.data

/** Whether the account has a phone number bound. */
class IsPhoneBind

/** Whether the given number is the one bound to the account. */
class CheckBindPhoneResp

/** A country or region and its calling code; a code of 0 is a group's header row. */
data class Country(
    val name: String = "",
    val code: Int = 0
)

/** The countries of one group (an initial letter, or "default" for those listed first). */
data class CountryList(
    val key: String = "",
    val countries: List<Country>? = null
)
