package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

public fun Date.addMillis(millis: Int):Date {
    return addMillis(millis.toLong())
}

public fun Date.addMillis(millis: Long): Date
{
    return Date(this.time + millis)
}

public fun Date.addDays(days: Long):Date {
    // Adds fixed 24-hour days, so across a daylight-saving change the wall-clock time shifts,
    // unlike addMonths.
    return Date(TimeUnit.DAYS.toMillis(days) + this.time)
}

fun Date.addMonths(months:Int):Date {
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.time = this
    // Calendar clamps the day, so 31 January plus one month ends on the last day of February.
    calendar.add(Calendar.MONTH, months)
    return calendar.time
}

fun String.formatOrdinalDate(format:String = "yyyy-MM-dd'T'HH:mm:ss",
                             locale:Locale = Locale.UK):String {
    val date = try { this.parseDate(format, locale) } catch (e: ParseException) { null } ?: Date()
    val dayInt = SimpleDateFormat("d",locale).format(date).toInt()
    val dayOrd = ordinalSuffix(dayInt)
    // The suffix is quoted because letters such as 's' and 'h' are pattern letters.
    return SimpleDateFormat("d'${dayOrd}' MMMM yyyy",locale).format(date)
}

fun ordinalSuffix(day:Int):String
{
    val ords = arrayOf("th", "st", "nd", "rd")
    return when {
        day in 11..13 -> {
            "th"
        }
        // Last digit 0 to 3 indexes the table directly; 22 gives "nd", and 4 to 9 fall through to
        // "th".
        day % 10 in ords.indices -> {
            ords[day % 10]
        }
        else -> ords[0]
    }
}

fun currentDayName(locale: Locale):String
{
    val today = Calendar.getInstance().time
    return SimpleDateFormat("EEEE", locale).format(today.time)
}

fun Date.dayOfWeekIndex(locale: Locale):Int
{
    val calendar = Calendar.getInstance(locale)
    calendar.time = this
    // DAY_OF_WEEK runs 1 to 7 from Sunday whatever the locale, so the result is 0 to 6.
    return calendar.get(Calendar.DAY_OF_WEEK) - 1 // Sunday=0
}

/**
 * Works out the number of hours between specified date & [from] time
 * @param roundMinutes integer that gives the number of minutes to round to (default 30)
 * @param allowNeg specifies whether negative time can be returned (default TRUE)
 */
fun Date.hoursBetween(from:Date = Date(), roundMinutes:Int = 30, allowNeg:Boolean = true):Float {
    // The difference is counted in roundMinutes blocks. 100 minutes at 30 is 3.33 blocks; a whole
    // count of 3 gives 3 * 30 * 60000 / 3600000 = 1.5 hours.
    val blocks = (this.time - from.time).toFloat() / (roundMinutes * 60000) // convert to roundMinutes blocks
    // A zero or negative difference returns 0 when allowNeg is false.
    if (blocks > 0f || allowNeg) {
        return (blocks.roundToInt().toLong() * roundMinutes * 60000).toFloat() / 3600000
    }
    return 0F
}

internal fun Calendar.isOnOrAfterToday(time: Long): Boolean {
    val start = Calendar.getInstance(timeZone).run {
        // Midnight of today in the receiver's time zone; a time exactly at midnight counts.
        truncateToDay()
    }
    return !Date(time).before(start.time)
}

/**
 * @brief A quick method for comparing 2 dates
 *
 * Returns true if this date plus [days] days is after [targetDate].
 */
public fun Date.isMoreThanDaysAfter(days:Int, targetDate:Date):Boolean {

    // Days of zero or less return false even when this date is after the target.
    if (days <= 0) {
        // if days value is less than 1 it doesn't matter what the target day is!
        return false
    }

    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.DATE, days)
    return cal.time.after(targetDate)
}

/**
 * @brief A quick method for comparing the date against the current date
 */
public fun Date.isMoreThanDaysFromNow(days:Int):Boolean {
    return isMoreThanDaysAfter(days,Date())
}

internal fun Calendar.isSameDay(utcTime: Long): Boolean {
    val start = Calendar.getInstance(timeZone).apply {
        timeInMillis = utcTime
    }
    return get(Calendar.YEAR) == start.get(Calendar.YEAR) &&
            get(Calendar.DAY_OF_YEAR) == start.get(Calendar.DAY_OF_YEAR)
}

internal fun Calendar.isSameDayTomorrow(utcTime: Long): Boolean {
    // Mutates the receiver, so each call moves it one more day forward.
    add(Calendar.DAY_OF_YEAR, 1)
    return isSameDay(utcTime)
}

/*
* Rounds this time up to the next multiple of the given minute step.
*/
fun Date.roundUpToStep(stepSizeMins:Int):Date {
    val cal = Calendar.getInstance()
    cal.time = this

    // Always advances, even on an exact multiple: 10:30 with step 15 gives 10:45. Minute 60 rolls
    // into the next hour under the default lenient calendar: 10:50 gives 11:00.
    cal.set(Calendar.MINUTE, (1 + (cal.get(Calendar.MINUTE) / stepSizeMins) )* stepSizeMins)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return  cal.time
}

/*
* Rounds this time down to the nearest multiple of the given minute step.
*/
fun Date.roundDownToStep(stepSizeMins:Int):Date {
    val cal = Calendar.getInstance()
    cal.time = this

    // Integer division floors: 10:44 with step 15 gives 10:30.
    cal.set(Calendar.MINUTE, ((cal.get(Calendar.MINUTE) / stepSizeMins) )* stepSizeMins)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return  cal.time
}

internal fun Calendar.truncateToDay(): Calendar {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return this
}

fun Date.subtractMillis(millis:Int):Date {
    return subtractMillis(millis.toLong())
}

fun Date.subtractMillis(millis:Long):Date {
    return Date(this.time - millis)
}

fun Date?.formatDate(): String {
    return this?.let { DateFormatProvider.mainSdf.format(it) } ?: ""
}

fun String.parseDate(format:String = "yyyy-MM-dd'T'HH:mm:ss",
                     locale: Locale = Locale.UK): Date? = SimpleDateFormat(format, locale).parse(this)

fun Date?.formatDateAlternate(): String {
    return this?.let { DateFormatProvider.alternateSDF.format(it) } ?: ""
}

@Throws(ParseException::class)
fun String.parseDateAlternate(): Date = DateFormatProvider.alternateSDF.parse(this)
