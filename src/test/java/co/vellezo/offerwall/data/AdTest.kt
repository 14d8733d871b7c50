/*
 * Builds Ad objects from JSON through ApiClient.gson, with id 1 and reward 1500 always set, and
 * checks the visibility rules, the targeting filters and macro expansion. init points the SDK at
 * the test application. reset clears the tester flag and the reward types, which are static and
 * would otherwise carry into later tests. year is read from the clock, so ages follow from birth
 * years.
 */
package co.vellezo.offerwall.data

import co.vellezo.offerwall.Gender
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.api.ApiClient
import co.vellezo.offerwall.data.RewardType
import co.vellezo.offerwall.initVellezoForTest
import co.vellezo.offerwall.utils.RewardTypeManager
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The rules of data/Ad: who may see an ad (status, targeting) and how its texts expand. */
@RunWith(RobolectricTestRunner::class)
class AdTest {
    /**
     * The passed fields are added after id and reward, so each call sets only what its case needs.
     */
    private fun ad(json: String): Ad = ApiClient.gson.fromJson("{\"id\":1,\"reward\":1500,$json}", Ad::class.java)

    private val year = Calendar.getInstance().get(Calendar.YEAR)

    @Before
    fun init() {
        StandInServer.start()
        initVellezoForTest()
    }

    @After
    fun reset() {
        VellezoInternal.isTester = false
        RewardTypeManager.rewardTypes = emptyList()
    }

    @Test
    fun visibilityFollowsShowStatusTesterAndCompletion() {
        assertTrue(ad("\"show_status\":0").isVisible(Gender.UNKNOWN, 1990))
        assertFalse(ad("\"show_status\":1").isVisible(Gender.UNKNOWN, 1990))
        assertTrue(ad("\"show_status\":1,\"completed\":1").isVisible(Gender.UNKNOWN, 1990))
        assertFalse(ad("\"show_status\":-1").isVisible(Gender.UNKNOWN, 1990))
        VellezoInternal.isTester = true
        assertTrue(ad("\"show_status\":-1").isVisible(Gender.UNKNOWN, 1990))
        assertFalse(ad("\"show_status\":2").isVisible(Gender.UNKNOWN, 1990))
        // A completed ad stays visible even when its targeting would hide it.
        assertTrue(ad("\"completed\":1,\"filters\":{\"detarget_genders\":[\"M\"]}").isVisible(Gender.MALE, 1990))
    }

    @Test
    fun targetingByGenderAgeOsAndInstalledApps() {
        val men = ad("\"filters\":{\"detarget_genders\":[\"M\"]}")
        assertTrue(men.isFiltered(Gender.MALE, 1990))
        assertFalse(men.isFiltered(Gender.FEMALE, 1990))
        val twenties = ad("\"filters\":{\"target_ages\":[{\"from\":20,\"to\":29}]}")
        // Age is the current year minus the birth year, and the range is inclusive: 20 and 29
        // pass, 30 is filtered out.
        assertFalse(twenties.isFiltered(Gender.UNKNOWN, year - 20))
        assertFalse(twenties.isFiltered(Gender.UNKNOWN, year - 29))
        assertTrue(twenties.isFiltered(Gender.UNKNOWN, year - 30))
        // The device runs Android 15: "9" < "15" < "15.1" compare as numbers.
        assertFalse(ad("\"filters\":{\"target_min_os_ver\":\"9\"}").isFiltered(Gender.UNKNOWN, 1990))
        assertTrue(ad("\"filters\":{\"target_min_os_ver\":\"15.1\"}").isFiltered(Gender.UNKNOWN, 1990))
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
            android.content.pm.PackageInfo().apply { packageName = "com.a" })
        // A target package passes only when it is installed; com.a is installed just above.
        assertTrue(ad("\"filters\":{\"target_packages\":\"{com.a}\"}").isPassedTargetPackages())
        assertFalse(ad("\"filters\":{\"target_packages\":\"{com.b}\"}").isPassedTargetPackages())
        // && binds tighter: 1 || (0 && 0) passes, (1 || 0) && 0 would not.
        assertTrue(ad("\"filters\":{\"target_packages\":\"{com.a}||{com.b}&&{com.c}\"}").isPassedTargetPackages())
        assertFalse(ad("\"filters\":{\"target_packages\":\"{com.b}||{com.a}&&{com.c}\"}").isPassedTargetPackages())
        // An expression that ends in a dangling && does not pass.
        assertFalse(ad("\"filters\":{\"target_packages\":\"{com.a}&&\"}").isPassedTargetPackages())
    }

    @Test
    fun macrosExpandWithTheAdsRewardType() {
        // Type 1 has a name different from its unit, and type 2 has the same name and unit, with
        // priorities 1 and 5.
        RewardTypeManager.rewardTypes = ApiClient.gson.fromJson(
            "[{\"id\":1,\"name\":\"하트\",\"unit\":\"개\",\"priority\":1},{\"id\":2,\"name\":\"P\",\"unit\":\"P\",\"priority\":5}]",
            Array<RewardType>::class.java).toList()
        val hearts = ad("\"reward_type_id\":1,\"title\":\"{REWARD_STR} 받기\",\"call_to_action\":\"{REWARD}{REWARD_UNIT} <mark>지금</mark>\"")
        // {REWARD_STR} expands to the type name, a space, 1,500 with a grouping comma, and the
        // unit.
        assertEquals("하트 1,500개 받기", hearts.title)
        // A mark element becomes a font tag with a hexadecimal color, and {REWARD} and
        // {REWARD_UNIT} expand to the amount and the unit.
        assertTrue(hearts.callToAction!!, hearts.callToAction!!.matches(Regex("1,500개 <font color='#[0-9a-f]*'>지금</font>")))
        // Name and unit alike: the name is left out.
        assertEquals(" 1,500P", ad("\"reward_type_id\":2,\"title\":\"{REWARD_STR}\"").title)
        // An ad with no title gets an empty title, not a missing one.
        assertEquals("", ad("\"reward_type_id\":2").title)
        // The companion form takes the top-priority type.
        assertEquals("P많은순", Ad.SortType.BIG.getParsedName())
        // This macro gives the amount and the unit without the type name, even for ad type 1.
        assertEquals("1,500P", Ad.replaceMacro("{REWARD_STR_UNIT_ONLY}", hearts))
    }
}
