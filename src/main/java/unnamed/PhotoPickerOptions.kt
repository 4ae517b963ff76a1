/*
 * Applies the DSL block to a new builder, then calls build.
 */
package unnamed

fun createPhotoPickerOptions(optionsBuilder: PhotoPickerOptionsBuilder.() -> Unit): PhotoPickerOptions {
    return PhotoPickerOptionsBuilder().apply(optionsBuilder).build()
}
