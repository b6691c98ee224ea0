/*
 * Linear scans over the first cs.state entries of cs.probs: a fit check against rangeValue + code,
 * and searches that return the first matching index or -1.
 */
package com.bradetix;

class ArrayScan {
	static int canFit(CoderState cs) {
		int limit = cs.rangeValue + cs.code;
		if (limit > 255) {
			return 0;
		}
		for (int i = 0; i < cs.state; ++i) {
			if (cs.probs[i] < limit || cs.probs[i] == 255) continue;
			return 0;
		}
		return 1;
	}
	static int findEvenIndex(CoderState cs, int ix, int flag) {
		// A negative flag starts the scan at 0; otherwise it resumes after flag, so passing the
		// last hit finds the next one.
		int start = flag < 0 ? 0 : flag + 1;
		for (int i = start; i < cs.state; ++i) {
			if (cs.probs[i] != ix * 2) continue;
			return i;
		}
		return -1;
	}

	static int findOddIndex(CoderState cs, int ix, int flag) {
		int start = flag < 0 ? 0 : flag + 1;
		for (int i = start; i < cs.state; ++i) {
			if (cs.probs[i] != ix * 2 + 1) continue;
			return i;
		}
		return -1;
	}
	static int findOffsetIndex(CoderState cs, int ix, int flag) {
		int start = flag < 0 ? 0 : flag + 1;
		for (int i = start; i < cs.state; ++i) {
			if (cs.probs[i] != ix + cs.code) continue;
			return i;
		}
		return -1;
	}

}
