/*
 * Stand-in for Breakfast Quay's MiniBpm tempo estimator: estimates the tempo of mono samples at
 * 44.1 kHz from the autocorrelation of an onset-strength envelope.
 */
package com.breakfastquay.minibpm;

/**
 * Tempo estimator for mono samples at 44.1 kHz, over 55 to 190 BPM.
 */
public class MiniBpm {
    private static final float SAMPLE_RATE = 44100f;
    private static final int FRAME = 1024;
    private static final int HOP = 128;
    private static final double MIN_BPM = 55;
    private static final double MAX_BPM = 190;

    public MiniBpm() {
    }

    /**
     * Returns the tempo in BPM, or 0 when no beat stands out (silence and steady sound included).
     */
    public double estimateTempoOfSamples(float[] samples, int offset, int count) {
        int frames = (count - FRAME) / HOP;
        double framesPerMinute = 60 * SAMPLE_RATE / HOP;
        int minLag = (int) (framesPerMinute / MAX_BPM);
        int maxLag = (int) Math.ceil(framesPerMinute / MIN_BPM);
        if (frames <= 2 * maxLag) {
            return 0;
        }
        // Onset strength: the rise in Hann-windowed energy from one frame to the next, 2.9 ms on.
        double[] window = new double[FRAME];
        for (int i = 0; i < FRAME; i++) {
            window[i] = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / FRAME);
        }
        double[] onset = new double[frames];
        double previous = 0, meanEnergy = 0, meanOnset = 0;
        for (int f = 0; f < frames; f++) {
            double energy = 0;
            for (int i = 0; i < FRAME; i++) {
                double s = samples[offset + f * HOP + i] * window[i];
                energy += s * s;
            }
            onset[f] = f == 0 ? 0 : Math.max(0, energy - previous);
            previous = energy;
            meanEnergy += energy / frames;
            meanOnset += onset[f] / frames;
        }
        double[] acf = new double[maxLag + 2];
        for (int lag = 0; lag < acf.length; lag++) {
            for (int f = lag; f < frames; f++) {
                acf[lag] += (onset[f] - meanOnset) * (onset[f - lag] - meanOnset);
            }
        }
        // An envelope that moves by under a thousandth of the energy is flat: no beat.
        if (acf[0] <= 1e-6 * frames * meanEnergy * meanEnergy) {
            return 0;
        }
        int top = minLag;
        for (int lag = minLag; lag <= maxLag; lag++) {
            if (acf[lag] > acf[top]) {
                top = lag;
            }
        }
        // Octave check: a beat matches at 2, 3... periods too, so the shortest peak near the top
        // one is the tempo.
        int best = top;
        for (int lag = minLag; lag < top; lag++) {
            if (acf[lag] >= 0.8 * acf[top] && acf[lag] >= acf[lag - 1] && acf[lag] >= acf[lag + 1]) {
                best = lag;
                break;
            }
        }
        if (acf[best] < 0.1 * acf[0]) {
            return 0;
        }
        // A parabola through the peak and its neighbours places it between whole frames.
        double a = acf[best - 1], b = acf[best], c = acf[best + 1];
        double shift = a - 2 * b + c < 0 ? 0.5 * (a - c) / (a - 2 * b + c) : 0;
        return framesPerMinute / (best + shift);
    }

    public void dispose() {
    }
}
