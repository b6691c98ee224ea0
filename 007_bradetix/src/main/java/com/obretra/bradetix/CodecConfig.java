/*
 * Holds one shared, package-private configuration object. Its fields start at zero or null, and
 * the static block fills them once from the CodecTables arrays and a few fixed numbers. The
 * private constructor means only this class can create an instance, and the shown code creates
 * only INSTANCE. The fields are not final, so other code in the package can still change them.
 */
package com.obretra.bradetix;

class CodecConfig {
    int sampleRate = 0;
    int channels = 0;
    int initialSkip = 0;
    int preSkip = 0;
    int[] mappingFamily = {0, 0, 0, 0};
    short[] extraState = null;
    int extraSize = 0;
    int outputShr = 0;
    int extraChannels = 0;
    int codecVersion = 0;
    short[] coefTable = null;
    short[] lineIndex = null;
    int[] modeToFrameSize = null;
    FaceGroup faceGroup = new FaceGroup();
    PackedShortData dynAlloc = new PackedShortData();


    private CodecConfig() {

    }

    /**
     * This declaration comes before the static block, so static initialization assigns INSTANCE
     * first and the block below always sees a non-null object.
     */
    static final CodecConfig INSTANCE = new CodecConfig();

    static {
        INSTANCE.sampleRate = 48000;
        INSTANCE.channels = 120;
        INSTANCE.initialSkip = 21;
        INSTANCE.preSkip = 21;
        INSTANCE.mappingFamily = new int[]{27853, 0, 4096, 8192};
        // Arrays are assigned by reference, so INSTANCE shares these CodecTables arrays, and any
        // write into them is seen through both.
        INSTANCE.extraState = CodecTables.shortTable;
        INSTANCE.extraSize = 3;
        INSTANCE.outputShr = 8;
        INSTANCE.extraChannels = 120;
        INSTANCE.codecVersion = 11;
        INSTANCE.coefTable = CodecTables.lookupA;
        INSTANCE.lineIndex = CodecTables.lookupB;
        INSTANCE.modeToFrameSize = CodecTables.intTable;
        // This replaces the FaceGroup made by the field initializer with a fresh one before its
        // fields are set.
        INSTANCE.faceGroup = new FaceGroup();
        INSTANCE.faceGroup.vertexCount = 1920;
        INSTANCE.faceGroup.faceCount = 3;
        INSTANCE.faceGroup.vertexRefs = new CodeBuffer[]{CodecTables.bufferA, CodecTables.bufferB, CodecTables.bufferC, CodecTables.bufferD};
        INSTANCE.faceGroup.indices = CodecTables.indexTable;
        INSTANCE.dynAlloc = new PackedShortData();
        INSTANCE.dynAlloc.corpusSize = 392;
        INSTANCE.dynAlloc.trim = CodecTables.firstTable;
        INSTANCE.dynAlloc.boost = CodecTables.secondTable;
        INSTANCE.dynAlloc.alloc = CodecTables.thirdTable;
    }
}
