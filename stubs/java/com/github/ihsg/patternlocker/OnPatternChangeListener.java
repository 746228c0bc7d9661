package com.github.ihsg.patternlocker;

import java.util.List;

/**
 * Stand-in for PatternLocker's OnPatternChangeListener. Cells are numbered 0-8, row by row.
 * onStart on touch down, onChange for each newly drawn cell, onComplete on lift with the cells drawn,
 * onClear when the drawing is wiped (clearHitState() or the automatic wipe after onComplete).
 */
public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    void onClear(PatternLockerView view);
}
