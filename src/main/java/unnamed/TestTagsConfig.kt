package unnamed

object TestTagsConfig {
    // Boolean property key "TestTagsAsResourceId"; merging keeps the parent's value.
    val testTagsAsResourceId: Vl2<Boolean> =
        Vl2("TestTagsAsResourceId", false, TestTagsMergePolicy)
}
