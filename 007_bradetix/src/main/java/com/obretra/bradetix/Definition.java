package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

/**
 * Every field is final and set only in the constructor. Definition exposes getters and no setters.
 */
public class Definition {

    /**
     * 定义名称
     * [en] Definition name
     */
    private final String name;

    /**
     * 定义类型
     * [en] Definition type
     */
    private final String type;

    /**
     * 定義の種類
     * [en] Definition kind
     */
    private final DefinitionKind kind;

    /**
     * 定義の各部分
     * [en] Parts of the definition
     */
    private final List<DefinitionPart> parts;

    /**
     * 定義の属性
     * [en] Attributes of the definition
     */
    private final ImmutableIndexedMap<String, String> attributes;

    /**
     * 构造函数，创建Definition实例
     * [en] Constructor - Create Definition instance
     * <p>
     * @param name 定义名称 | Definition name
     * @param type 定义类型 | Definition type
     * @param kind 定义种类 | Definition kind
     * @param parts 定义部分数组 | Definition parts array
     * @param attributes 属性映射 | Attributes map
     */
    public Definition(String name, String type, DefinitionKind kind, DefinitionPart[] parts, ImmutableIndexedMap<String, String> attributes) {
        this.name = name;
        this.type = type;
        this.kind = kind;
        // ReferenceArrayList.wrap uses the given array without copying. Later writes to that array
        // show through, while the list itself rejects modification.
        this.parts = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(parts));
        // Stored as passed in, without a copy.
        this.attributes = attributes;
    }

    /**
     * 获取定义名称
     * [en] Get definition name
     * <p>
     * @return 定义名称 | Definition name
     */
    public String getName() {
        return this.name;
    }

    /**
     * 获取定义类型
     * [en] Get definition type
     * <p>
     * @return 定义类型 | Definition type
     */
    public String getType() {
        return this.type;
    }

    /**
     * 获取定义种类
     * [en] Get definition kind
     * <p>
     * @return 定义种类 | Definition kind
     */
    public DefinitionKind getKind() {
        return this.kind;
    }

    /**
     * 获取定义部分列表
     * [en] Get definition parts list
     * <p>
     * @return 定义部分列表 | Definition parts list
     */
    public List<DefinitionPart> getParts() {
        return this.parts;
    }

    /**
     * 获取属性映射
     * [en] Get attributes map
     * <p>
     * @return 属性映射 | Attributes map
     */
    public ImmutableIndexedMap<String, String> getAttributes() {
        return this.attributes;
    }
}
