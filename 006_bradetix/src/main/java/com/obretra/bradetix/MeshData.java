package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped mesh data: a flag for normalized UVs, flat arrays of normals, positions and UVs, and
 * a ModelValue of polygons. No accessors are declared.
 */
public class MeshData implements Serializable {

    // 是否归一化UV坐标
    @SerializedName("normalized_uvs")
    private boolean normalizedUvs;

    // 法线数据
    @SerializedName("normals")
    private double[] normals;

    // 多边形数据
    @SerializedName("polys")
    private ModelValue polys;

    // 位置数据
    @SerializedName("positions")
    private double[] positions;

    // UV坐标数据
    @SerializedName("uvs")
    private double[] uvs;
}
