/*
 * Forwards every TypeSubstitution query, unchanged, to the wrapped delegate, so a subclass can
 * override single methods and keep the delegate's behaviour for all the others.
 */
package unnamed

open class DelegatingTypeSubstitution(val delegate: TypeSubstitution) : TypeSubstitution() {
    public override fun approximateCapturedTypes(): Boolean {
        return delegate.approximateCapturedTypes()
    }

    public override fun get(key: TypeKey): TypeProjection? {
        return delegate[key]
    }

    public override fun filterAnnotations(annotations: AnnotationSet): AnnotationSet {
        return delegate.filterAnnotations(annotations)
    }

    public override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    public override fun prepareTopLevelType(
        topLevelType: KotlinType,
        position: Variance
    ): KotlinType {
        return delegate.prepareTopLevelType(topLevelType, position)
    }
}
