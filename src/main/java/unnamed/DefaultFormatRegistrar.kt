/*
 * Runs once at construction: unless the serializer registry equals the empty registry, it copies
 * its contents into a FormatModule built from the array-polymorphism and class-discriminator
 * settings.
 */
package unnamed

internal class DefaultFormatRegistrar(configuration: JsonSettings, module: SerializerRegistry) :
    JsonFormat(configuration, module){
    init {
        registerDefaultFormat()
    }
    private fun registerDefaultFormat() {
        // The empty registry has nothing to hand over
        if (serializersModule == emptySerializerRegistry()) return
        val defaultModule = FormatModule(configuration.useArrayPolymorphism, configuration.classDiscriminator)
        serializersModule.collectInto(defaultModule)
    }
}
