/*
 * Holds one shared set of audio codec settings and table references. Every field starts at zero or
 * null, and the static block fills the single INSTANCE, so readers see the filled values only
 * after class initialization.
 */
package com.bradetix;

/**
 * 音声コーデック共通パラメータ。
 */
class AudioCodecParams {

	/** サンプルレート: 48000 Hz */
	int sampleRate = 0;
	/** PCMフレーム長: 120サンプル */
	int frameLength = 0;
	/** 予測窓長: 21 */
	int windowSize = 0;
	/** 短縮窓長: 21 */
	int windowShort = 0;
	/** フラグテーブル: {0x6CCD, 0, 0x1000, 0x2000} */
	int[] flagTable = {0, 0, 0, 0};
	/** 係数テーブル A */
	short[] codebookA = null;
	/** チャンネル数 */
	int channelCount = 0;
	/** ビット深度: 8 */
	int bitDepth = 0;
	/** パケットサイズ */
	int packetSize = 0;
	/** テーブルビット数: 11 */
	int tableBits = 0;
	/** 係数テーブル B */
	short[] codebookB = null;
	/** 係数テーブル C */
	short[] codebookC = null;
	/** インデックステーブル */
	int[] indexTable = null;
	/** バンド情報 */
	PoseState bandInfo = new PoseState();
	/** ブロック情報 */
	BlockInfo blockInfo = new BlockInfo();

	private AudioCodecParams() {
	}

	/**
	 * Declared before the static block, so in textual initialization order INSTANCE already exists
	 * when the block assigns its fields.
	 */
	static final AudioCodecParams INSTANCE = new AudioCodecParams();

	static {
		INSTANCE.sampleRate = 48000;
		INSTANCE.frameLength = 120;
		INSTANCE.windowSize = 21;
		INSTANCE.windowShort = 21;
		INSTANCE.flagTable = new int[]{0x6CCD, 0x0000, 0x1000, 0x2000};
		// The table fields point at the same arrays as AudioTables rather than copies, so writing
		// through either name changes both.
		INSTANCE.codebookA = AudioTables.CODEBOOK_A;
		INSTANCE.channelCount = 3;
		INSTANCE.bitDepth = 8;
		INSTANCE.packetSize = 120;
		INSTANCE.tableBits = 11;
		INSTANCE.codebookB = AudioTables.CODEBOOK_B;
		INSTANCE.codebookC = AudioTables.CODEBOOK_C;
		INSTANCE.indexTable = AudioTables.INDEX_TABLE;
		// New objects replace the ones made by the field initializers before their fields are set.
		INSTANCE.bandInfo = new PoseState();
		INSTANCE.bandInfo.frameIndex = 1920;
		INSTANCE.bandInfo.tickCount = 3;
		INSTANCE.bandInfo.keyframes = new ShortSlotBuffer[]{AudioTables.SLOT_A, AudioTables.SLOT_B, AudioTables.SLOT_C, AudioTables.SLOT_D};
		INSTANCE.bandInfo.indexData = AudioTables.INDEX_DATA;
		INSTANCE.blockInfo = new BlockInfo();
		INSTANCE.blockInfo.size = 392;
		INSTANCE.blockInfo.table = AudioTables.BLOCK_TABLE;
		INSTANCE.blockInfo.offsets = AudioTables.OFFSETS;
		INSTANCE.blockInfo.values = AudioTables.VALUES;
	}
}
