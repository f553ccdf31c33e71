/*
 * Builds styled SpannableStrings and also holds a few helpers for apk md5 checks, dates, dp
 * conversion and amount text. Most span helpers copy the receiver into a new SpannableString,
 * which keeps any spans it already has. They then compile a pattern and put a bold, size, colour
 * or underline span on each match, so calls can be chained. They differ in how the pattern is
 * treated (used as given, escaped with escapeRegex, or with a leading plus escaped) and in whether
 * one or all matches are styled. underlineMatches instead changes and returns its receiver.
 */
@file:JvmName("SpanTextKt")

package com.evvorix.xiaozhuo.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import com.blankj.utilcode.util.FileUtils
import com.evvorix.xiaozhuo.utils.download.MyDownloadService
import java.io.File
import java.util.Date
import java.util.regex.Pattern

/**
 * The target is compiled as a regex, so symbols such as "+" keep their regex meaning.
 */
fun SpannableString.boldTarget(target: String): SpannableString =
    boldTargets(listOf(target))

/**
 * Matching runs on the receiver while spans go on the copy; both hold the same text, so the
 * indices agree.
 */
fun SpannableString.boldTargets(targetList: List<String>): SpannableString {
    val spannableString = SpannableString(this)
    targetList.forEach {
        val matcher = Pattern.compile(it).matcher(this)
        while (matcher.find()) {
            spannableString.setSpan(StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannableString
}

fun String.boldPattern(target: String): SpannableString {
    val spannableString = SpannableString(this)
    val matcher = Pattern.compile(target).matcher(this)
    while (matcher.find()) {
        spannableString.setSpan(StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

/**
 * E.g. "12元" gets the size on "元" only, and empty text comes back unstyled; size passes through
 * dpToPx first.
 */
fun String.sizeLastChar(size: Int): SpannableString {
    val spannableString = SpannableString(this)
    if (isEmptyOrNull()) return spannableString
    spannableString.setSpan(AbsoluteSizeSpan(size.toFloat().dpToPx()),
        length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * A null regex gives an unstyled copy; otherwise every match is resized.
 */
fun SpannableString.sizeMatches(regex: String?, size: Int): SpannableString {
    val spannableString = SpannableString(this)
    if (regex == null) return spannableString
    val matcher = Pattern.compile(regex).matcher(this)
    while (matcher.find()) {
        spannableString.setSpan(AbsoluteSizeSpan(size.toFloat().dpToPx()),
            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

/**
 * Only an end beyond the length is checked; e.g. "abc".sizeRange(12, 1, 3) sizes "bc", while end 4
 * returns the text unstyled.
 */
fun String.sizeRange(size: Int, start: Int, end: Int): SpannableString {
    val spannableString = SpannableString(this)
    if (end > length) return spannableString
    spannableString.setSpan(AbsoluteSizeSpan(size.toFloat().dpToPx()),
        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * When the regex starts with "+", one backslash is put in front of the whole pattern, so a leading
 * plus matches literally, e.g. "+5" matches the text "+5".
 */
fun String.sizeRegex(regex: String?, size: Int): SpannableString {
    val spannableString = SpannableString(this)
    if (regex == null) return spannableString
    // Plus signs after the first character are not escaped and still act as regex quantifiers.
    val matcher = Pattern.compile(if (regex.startsWith("+")) "\\$regex" else regex).matcher(this)
    while (matcher.find()) {
        spannableString.setSpan(AbsoluteSizeSpan(size.toFloat().dpToPx()),
            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

// Returns the md5 of the downloaded apk when it equals the md5 of the installed package, else "".
fun Context.getVerifiedApkMd5(packageName: String, appName: String): String {
    var res = ""
    try {
        // Hashes the apk named appName in the download folder so it can be compared with the
        // installed package's apk.
        val apkMd51 = FileUtils.getFileMD5ToString(File(MyDownloadService.downloadDir + File.separator + "$appName.apk"))
        val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        // publicSourceDir is preferred, and sourceDir is used when it is empty.
        val md5Path = if (!TextUtils.isEmpty(applicationInfo.publicSourceDir)) {
            applicationInfo.publicSourceDir
        } else {
            applicationInfo.sourceDir
        }
        val apkMd5 = FileUtils.getFileMD5ToString(File(md5Path)).uppercase()
        if (TextUtils.isEmpty(apkMd5)) return ""
        if (apkMd51 == apkMd5) res = apkMd51
        return res
    } catch (e: Exception) {
        return res
    }
}

// 1: md5 matches, 2: md5 differs, 3: installed apk has no md5, 4: lookup failed
fun Context.checkApkMd5(packageName: String, fileMd5: String): Int {
    try {
        val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val md5Path = if (!TextUtils.isEmpty(applicationInfo.publicSourceDir)) {
            applicationInfo.publicSourceDir
        } else {
            applicationInfo.sourceDir
        }
        val apkMd5 = FileUtils.getFileMD5ToString(File(md5Path)).uppercase()
        if (TextUtils.isEmpty(apkMd5)) {
            return 3
        }
        // fileMd5 must be upper-case hex to match, since only the installed apk's hash is
        // upper-cased.
        return if (fileMd5 == apkMd5) 1 else 2
    } catch (e: Exception) {
        return 4
    }
}

/**
 * Gives the day of month, 1..31, in the default time zone; e.g. a time on the 5th gives 5.
 */
fun getDayOfMonth(time: Long): Int = Date(time).date

/**
 * Uses the system Resources' display metrics, so no Context is needed.
 */
fun dipToPixels(dipValue: Float): Float {
    val metrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics)
}

fun SpannableString.colorMatches(regex: String?, color: Int): SpannableString {
    val spannableString = SpannableString(this)
    if (regex == null) return spannableString
    // Uses the same leading-plus escaping as sizeRegex, with a colour span instead of a size span.
    val matcher = Pattern.compile(if (regex.startsWith("+")) "\\$regex" else regex).matcher(this)
    while (matcher.find()) {
        spannableString.setSpan(ForegroundColorSpan(color),
            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

fun String.colorLiteral(literal: String?, color: Int): SpannableString {
    val spannableString = SpannableString(this)
    if (literal == null) return spannableString
    // The literal goes through escapeRegex, so "+", "*" and full-width parentheses match as
    // characters, while symbols such as "." or "(" stay special.
    val matcher = Pattern.compile(literal.escapeRegex()).matcher(this)
    while (matcher.find()) {
        spannableString.setSpan(ForegroundColorSpan(color),
            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

fun String.colorTargets(targetList: List<String>, color: Int): SpannableString {
    val spannableString = SpannableString(this)
    targetList.forEach {
        // Targets are regexes, applied one after another to the same copy.
        val matcher = Pattern.compile(it).matcher(this)
        while (matcher.find()) {
            spannableString.setSpan(ForegroundColorSpan(color),
                matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannableString
}

/**
 * Array form of colorTargets, with the same regex matching.
 */
fun String.colorTargetArray(target: Array<String>, color: Int): SpannableString {
    val spannableString = SpannableString(this)
    target.forEach {
        val matcher = Pattern.compile(it).matcher(this)
        while (matcher.find()) {
            spannableString.setSpan(ForegroundColorSpan(color),
                matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannableString
}

fun String.colorAndSize(regex: String?, color: Int, size: Int): SpannableString {
    val spannableString = SpannableString(this)
    if (regex == null) return spannableString
    // Each match gets a colour span and a size span over the same range; the regex is used
    // unescaped.
    val matcher = Pattern.compile(regex).matcher(this)
    while (matcher.find()) {
        spannableString.setSpan(ForegroundColorSpan(color),
            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(size.toFloat().dpToPx()),
            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

/**
 * Only the first occurrence is coloured; e.g. "a+a" with literal "a" colours index 0 only. A
 * Spanned receiver keeps its spans in the copy.
 */
fun CharSequence.colorFirstLiteral(literal: String?, color: Int): SpannableString {
    val spannableString = SpannableString(this)
    if (literal == null) return spannableString
    val matcher = Pattern.compile(literal.escapeRegex()).matcher(this)
    if (matcher.find()) {
        spannableString.setSpan(ForegroundColorSpan(color),
            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

fun String?.isEmptyOrNull(): Boolean = this.isNullOrEmpty() || this == null

/**
 * Only "", "0" and "0元" count as zero; "0.00" or "0.0元" count as non-zero.
 */
fun String.isZeroAmount() = TextUtils.isEmpty(this) || "0" == this || "0元" == this

fun String.isNonZeroAmount() = !isZeroAmount()

/**
 * E.g. "1+1（元）" becomes "1\+1\（元\）"; other regex symbols are left as they are.
 */
fun String.escapeRegex() = this.replace("+", "\\+")
    .replace("*", "\\*")
    .replace("（", "\\（")
    .replace("）", "\\）")

/**
 * Spans are set on the receiver itself, which is returned; a null regex returns it unchanged. The
 * regex is escaped with escapeRegex first.
 */
fun SpannableString.underlineMatches(regex: String?): SpannableString {
    regex ?: return this
    val match = Pattern.compile(regex.escapeRegex()).matcher(this)
    while (match.find()) {
        this.setSpan(UnderlineSpan(),
            match.start(),
            match.end(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun String.underlineAll(): SpannableString {
    val res = SpannableString(this)
    res.setSpan(UnderlineSpan(), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return res
}

/**
 * colorFirstLiteral on a span already built (keeps its spans): the guide colours two words in turn.
 */
fun SpannableString.colorFirstLiteralSpan(literal: String?, color: Int) = colorFirstLiteral(literal, color)
