package unnamed

/**
 * Binds values to a [BindingScope] and releases them again.
 */
public interface ScopeBinder {
    /**
     * scopeValue must be non-null here, unlike setValue, which accepts null.
     */
    public fun bind(bindingScope: BindingScope, scopeValue: Any): ScopeBinding
    public fun setValue(value: Any?)
    public fun unbind(bindingScope: BindingScope)
}
