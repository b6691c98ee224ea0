/*
 * Turns a ModelData2 into a ModelResourceBundle. It first derives a ModelRegistryData from the
 * texture expressions and passes it to every later step. It then builds the part and hand bone
 * maps, the identifier-keyed part and bone indexes and the ModelInfo, while each step appends
 * textures and their frames to one shared list that the bundle keeps. A build with createEmpty
 * true stores its bundle in the static current; a build with it false reads current for missing
 * bones, so a createEmpty build must run first because current starts null.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectMaps;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;

import org.apache.commons.lang3.StringUtils;

public class ModelBuilder {
    /**
     * A settings entry under this name feeds the hand map; every other entry feeds the part map.
     */
    private static final String FIRST_PERSON_ARM_KEY = "fp_arm";
    /**
     * Bundle from the latest createEmpty build; non-empty builds borrow bones from its loader and
     * model maps.
     */
    private static ModelResourceBundle current;

    public static ModelResourceBundle build(ModelData2 modelData, boolean createEmpty, boolean hasEyeHeightAnimations) {
        // Every helper below appends to this list, so it collects each texture and frame seen
        // across all steps.
        List<AbstractTexture> textures = new ArrayList<>();
        var registryData = createContext(modelData);
        ModelData modelMap = buildPartMaps(modelData, registryData, createEmpty, textures);
        Map<Identifier, ModelPartData> animationMap = indexByIdentifier(modelData, registryData, createEmpty, textures);
        Map<Identifier, ModelBoneData> modelPartsMap = indexSecondaryByIdentifier(modelData, registryData, createEmpty, textures);

        ModelInfo info = createInfo(modelData, hasEyeHeightAnimations, textures);
        ModelResourceBundle data = new ModelResourceBundle(
                modelMap, animationMap, modelPartsMap, registryData,
                modelData.getMetadata(), info, textures
        );
        // Only an empty build replaces current, and its loader entries are all flagged
        // animationStarted before it is returned.
        if (createEmpty) {
            current = data;
            current.getResourceManager().getLoader()
                    .values()
                    .forEach(x -> x.animationStarted = true);
        }
        return data;
    }

    private static ModelData buildPartMaps(ModelData2 modelData, ModelRegistryData registryData, boolean isEmpty, List<AbstractTexture> textures) {
        ModelNode root = modelData.getRoot();
        // Index 0 is taken as the body mesh and 1 as the arm mesh, so the root needs at least two
        // meshes.
        RenderMaterial body = root.getMeshes().get(0);
        RenderMaterial arm = root.getMeshes().get(1);
        Object2ReferenceOpenHashMap<String, BoneData> partMap = new Object2ReferenceOpenHashMap<>();
        Object2ReferenceOpenHashMap<String, BoneData> handMap = new Object2ReferenceOpenHashMap<>();
        // putAll lets a later settings entry replace a bone name that an earlier one already
        // added.
        for (String name : root.getSettings().keySet()) {
            ModelSettings2 settings = root.getSettings().get(name);
            if (FIRST_PERSON_ARM_KEY.equals(name)) {
                handMap.putAll(settings.getBones());
                continue;
            }

            partMap.putAll(settings.getBones());
        }
        // computeIfAbsent keeps this model's own bones and only adds names it lacks, e.g. a stored
        // "head" is used only when no settings entry defined "head".
        if (!isEmpty) {
            // fill in bones missing here from the stored bundle
            for (var entry : current.getResourceManager().getLoader().entrySet()) {
                partMap.computeIfAbsent(entry.getKey(), k -> entry.getValue());
            }
            for (var entry : current.getResourceManager().getModelMap().entrySet()) {
                handMap.computeIfAbsent(entry.getKey(), k -> entry.getValue());
            }
        }
        HandComponents hands = new HandComponents();
        partMap.keySet().forEach(hands::broadcast);
        StringRegistryHolder handNames = new StringRegistryHolder();
        handMap.keySet().forEach(handNames::register);
        Object2ReferenceOpenHashMap<String, MolangEvaluator> vars = new Object2ReferenceOpenHashMap<>();
        for (var v : root.getVariableMaps()) {
            vars.putAll(v.getVariables());
        }
        // Each root texture and all of its animation frames are added to the shared list.
        for (var texture : root.getTextures().values()) {
            textures.add(texture);
            textures.addAll(texture.getFrames().values());
        }
        String textureName;
        // Uses the primary model type as the texture key only when it is non-empty and present
        // among the root textures; otherwise the first key. E.g. type "slim" with only "default"
        // defined picks "default".
        if (StringUtils.isEmpty(modelData.getMetadata().getPrimary().getModelType()) || !root.getTextures().containsKey(modelData.getMetadata().getPrimary().getModelType())) {
            textureName = root.getTextures().getKey(0);
        } else {
            textureName = modelData.getMetadata().getPrimary().getModelType();
        }
        var texture = root.getTextures().get(textureName);
        return new ModelData(body, arm, partMap, handMap, hands, handNames, vars, root.getTextures(), textureName, texture, registryData);
    }

    private static Map<Identifier, ModelPartData> indexByIdentifier(ModelData2 modelData, ModelRegistryData registryData, boolean isEmpty, List<AbstractTexture> textures) {
        Object2ReferenceOpenHashMap<Identifier, ModelPartData> animationMap = new Object2ReferenceOpenHashMap<>();
        for (var bone : modelData.getBones()) {
            var model = bone.getGeometry();
            var animation = bone.getAnimations();
            // Copied into a fresh map, or empty when the bone has no textures.
            Object2ReferenceOpenHashMap<String, AbstractTexture> texture = new Object2ReferenceOpenHashMap<>(
                    bone.getTextures() != null ? bone.getTextures().getEntries() : Object2ReferenceMaps.emptyMap()
            );
            // Stays the shared empty map unless animations exist, in which case their variables
            // are copied.
            Map<String, MolangEvaluator> localVariables = Object2ReferenceMaps.emptyMap();
            if (animation != null) {
                localVariables = new Object2ReferenceOpenHashMap<>(animation.getVariables());
            }
            textures.add(bone.getExtras());
            textures.addAll(bone.getExtras().getFrames().values());

            ModelPartData data = new ModelPartData(model, texture, localVariables, bone.getExtras(), registryData);
            // The same ModelPartData is registered under every parsed identifier; a later bone
            // with an equal identifier replaces the earlier entry.
            for (var name : IdentifierLists.parse(bone.getNames())) {
                animationMap.put(name, data);
            }
        }
        return animationMap;
    }

    private static Map<Identifier, ModelBoneData> indexSecondaryByIdentifier(ModelData2 modelData, ModelRegistryData registryData,
                                                                             boolean isEmpty, List<AbstractTexture> textures) {
        Object2ReferenceOpenHashMap<Identifier, ModelBoneData> modelPartsMap = new Object2ReferenceOpenHashMap<>();
        for (var model : modelData.getAnimations()) {
            var mesh = model.getContext();
            var settings = model.getSettings();
            var var = model.getOptions();

            // A null settings object gives an empty bone map rather than failing.
            Object2ReferenceOpenHashMap<String, BoneData> bones = new Object2ReferenceOpenHashMap<>(settings != null ? settings.getBones() : Object2ReferenceMaps.emptyMap());
            Map<String, MolangEvaluator> localVariables = Object2ReferenceMaps.emptyMap();
            if (var != null) {
                localVariables = new Object2ReferenceOpenHashMap<>(var.getVariables());
            }
            textures.add(model.getRegistry());
            textures.addAll(model.getRegistry().getFrames().values());
            ModelBoneData boneData = new ModelBoneData(mesh, bones, localVariables, model.getRegistry(), registryData);
            // As in indexByIdentifier, one ModelBoneData serves all parsed identifiers, and later
            // duplicates overwrite.
            for (var name : IdentifierLists.parse(model.getStrings())) {
                modelPartsMap.put(name, boneData);
            }
        }
        return modelPartsMap;
    }

    private static ModelRegistryData createContext(ModelData2 modelData) {
        var textureMap = modelData.getTextures().getEntries();
        var textures = indexByPrefix(modelData);
        var tags = groupBySuffix(modelData);
        // Holds the raw entries, the prefix index, the suffix groups and the expression order for
        // all parts built later.
        return new ModelRegistryData(textureMap, textures, tags, modelData.getTextures().getOrder());
    }

    private static ModelInfo createInfo(ModelData2 modelData, boolean hasEyeHeightAnimations, List<AbstractTexture> tickableTextures) {
        Map<String, AbstractTexture> textureMap = collectTextures(modelData, tickableTextures);
        ModelDefinition3 model = modelData.getMetadata().getDefinition();
        // A missing definition yields an empty model name.
        String modelName = model != null ? model.getModelName() : "";
        return new ModelInfo(modelName, hasEyeHeightAnimations, modelData.getAnimationMap(), textureMap);
    }

    private static Object2ReferenceOpenHashMap<String, MolangEvaluator> indexByPrefix(ModelData2 modelData) {
        Object2ReferenceOpenHashMap<String, MolangEvaluator> textures = new Object2ReferenceOpenHashMap<>(modelData.getTextures().getExpressions().size());
        for (Map.Entry<String, MolangEvaluator> entry : modelData.getTextures().getExpressions().entrySet()) {
            String name = entry.getKey();
            // Keys are cut at their first '@': "hat@red" is stored as "hat", a key without '@' is
            // stored whole, and one starting with '@' is dropped. When "hat@red" and "hat@blue"
            // both exist, whichever is iterated last wins.
            int idx = name.indexOf('@');
            if (idx == 0) {
                // ignore @ at first
                continue;
            }
            if (idx != -1) {
                name = name.substring(0, idx);
            }
            textures.put(name, entry.getValue());
        }
        return textures;
    }

    private static Object2ReferenceOpenHashMap<String, List<MolangEvaluator>> groupBySuffix(ModelData2 modelData) {
        Object2ReferenceOpenHashMap<String, List<MolangEvaluator>> resolvers = new Object2ReferenceOpenHashMap<>();
        for (Map.Entry<String, MolangEvaluator> entry : modelData.getTextures().getExpressions().entrySet()) {
            int idx = entry.getKey().indexOf('@');
            // Keys without '@' or ending in it have no suffix and are skipped; "@red" is kept here
            // even though indexByPrefix drops it.
            if (idx == -1 || idx + 1 >= entry.getKey().length()) {
                continue;
            }
            // The lowercased suffix groups values, so "hat@Red" and "cap@red" both land in the
            // "red" list in iteration order.
            String suffix = entry.getKey().substring(idx + 1).toLowerCase();
            resolvers.computeIfAbsent(suffix, s -> new ReferenceArrayList<>()).add(entry.getValue());
        }
        return resolvers;
    }


    public static Map<String, AbstractTexture> collectTextures(ModelData2 modelData, List<AbstractTexture> tickableTextures) {
        Object2ObjectOpenHashMap<String, AbstractTexture> mappedTextures = new Object2ObjectOpenHashMap<>();
        // only collected when the metadata has a primary entry
        if (modelData.getMetadata().getPrimary() != null) {
            modelData.getEffectMap().forEach((name, texture) -> {
                // Null effect textures are skipped, so they reach neither the tickable list nor
                // the map.
                if (texture != null) {
                    tickableTextures.add(texture);
                    mappedTextures.put(name, texture);
                }
            });
        }
        // Callers get a read-only view; the textures are also already in the tickable list.
        return Object2ObjectMaps.unmodifiable(mappedTextures);
    }
}
