/*
 * Replaces dots in i().b() with '$' and prefixes h() plus a dot unless h().d(); toJvmName
 * delegates.
 */
package unnamed

fun tK.toJvmName(): String =
    toBinaryName()

fun tK.toBinaryName(): String =
    i().b().replace('.', '$')
        .let { if (h().d()) it else "${h()}.$it" }
