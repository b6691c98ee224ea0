package com.obretra.bradetix;

/**
 * Holds a name and its variant map; the map is stored as passed in, not copied, and neither field
 * is null-checked.
 */
public class VariantEntry {
    private final String name;
    private final ImmutableIndexedMap<String, String> variants;

    /**
     * 构造函数
     * @param name 名称
     * @param variants 变量映射
     */
    public VariantEntry(String name, ImmutableIndexedMap<String, String> variants) {
        this.name = name;
        this.variants = variants;
    }

    /**
     * 获取名称
     * @return 名称
     */
    public String getName() {
        return this.name;
    }

    /**
     * 获取变量映射
     * @return 变量映射
     */
    public ImmutableIndexedMap<String, String> getVariants() {
        return this.variants;
    }
}
