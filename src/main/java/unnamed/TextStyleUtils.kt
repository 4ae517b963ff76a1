package unnamed

fun createTextStyle(spanStyle: GR1, paragraphStyle: wR1): KR1 = KR1(spanStyle, paragraphStyle)

fun lerpParagraphStyle(start: wR1, stop: wR1, fraction: Float): wR1 {
    // Nothing to interpolate when both ends share the same flag.
    if (start.c() == stop.c()) {
        return start
    }
    // Both the converted b() value and c() are blended with the same fraction; the third argument
    // stays null.
    return wR1(
        Vx2.d(mj0.c(start.b()), mj0.c(stop.b()), fraction).i(),
        Vx2.d(start.c(), stop.c(), fraction),
        null
    )
}

// Span styles are not interpolated; the start value is kept.
fun lerpSpanStyle(start: GR1, stop: GR1, fraction: Float): GR1 = start
