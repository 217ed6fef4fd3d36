package app.media.rawcc;

import a7.s_2;

import c5.o0_2;

import com.google.android.exoplayer2.ParserException;

import java.io.IOException;

import k5.a0_2;
import k5.i_2;
import k5.j_2;
import k5.k_2;
import k5.w_2;
import k5.x_2;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Parses a header followed by chunks, each chunk holding a timestamp and a count of 3-byte
 * samples, into one track.
 */
public final class RawCcExtractor implements i_2 {
    public int bytesWritten;
    public final o0_2 format;
    public int parserState;
    public final s_2 scratch;
    public int sampleCount;
    public a0_2 trackOutput;
    public long timestampUs;
    public int version;

    public RawCcExtractor(o0_2 format) {
        this.format = format;
        // Nine bytes is enough for the largest read, the version 1 chunk header.
        this.scratch = new s_2(9);
        this.parserState = 0;
    }

    public final boolean readFileHeader(j_2 input) throws IOException {
        this.scratch.J(8);
        if (!input.c(this.scratch.c(), 0, 8, true)) {
            // False means no header could be read. g then reports end of input.
            return false;
        }
        // The header must match this fixed value, otherwise reading stops with an IOException.
        if (this.scratch.l() == 1380139777) {
            this.version = this.scratch.B();
            return true;
        }
        throw new IOException("Input not RawCC");
    }

    @RequiresNonNull({"trackOutput"})
    public final void writeSamples(j_2 input) throws IOException {
        while (true) {
            int remaining = this.sampleCount;
            if (remaining <= 0) {
                break;
            }
            this.scratch.J(3);
            input.readFully(this.scratch.c(), 0, 3);
            // Each sample is exactly 3 bytes, and bytesWritten totals them for one sample call.
            this.trackOutput.c(this.scratch, 3);
            this.bytesWritten += 3;
            this.sampleCount = remaining - 1;
        }
        int written = this.bytesWritten;
        if (written > 0) {
            // The whole chunk goes out as a single sample at the chunk's timestamp. It is skipped
            // when the chunk had no samples.
            this.trackOutput.b(this.timestampUs, 1, written, 0, null);
        }
    }

    public final boolean readChunkHeader(j_2 input) throws IOException {
        int currentVersion = this.version;
        if (currentVersion == 0) {
            this.scratch.J(5);
            if (!input.c(this.scratch.c(), 0, 5, true)) {
                return false;
            }
            // Version 0 timestamps are in 45 kHz units
            this.timestampUs = (((long) this.scratch.D()) * 1000) / 45;
        } else if (currentVersion == 1) {
            // Version 1 chunk headers are 9 bytes, version 0 ones are 5.
            this.scratch.J(9);
            if (!input.c(this.scratch.c(), 0, 9, true)) {
                return false;
            }
            this.timestampUs = this.scratch.u();
        } else {
            // Any version other than 0 or 1 stops parsing with a ParserException.
            int unsupportedVersion = this.version;
            StringBuilder message = new StringBuilder(39);
            message.append("Unsupported version number: ");
            message.append(unsupportedVersion);
            throw new ParserException(message.toString());
        }
        // Both header versions end with the sample count. bytesWritten restarts at zero for every
        // chunk.
        this.sampleCount = this.scratch.B();
        this.bytesWritten = 0;
        return true;
    }

    public void b() {
    }

    public void c(long position, long timeUs) {
        // Any seek restarts parsing at the file header, whatever the position.
        this.parserState = 0;
    }

    public void d(k_2 extractorOutput) {
        extractorOutput.n(new x_2.b_2(-9223372036854775807L));
        a0_2 track = extractorOutput.e(0, 3);
        // writeSamples needs trackOutput, and this is the only place it is set.
        this.trackOutput = track;
        track.d(this.format);
        extractorOutput.o();
    }

    /**
     * State 0 reads the file header, 1 a chunk header, and 2 that chunk's samples. Each call
     * handles at most one chunk, then returns 0, or -1 at end of input.
     */
    public int g(j_2 input, w_2 seekPosition) throws IOException {
        a7.a_2.i(this.trackOutput);
        while (true) {
            int state = this.parserState;
            if (state == 0) {
                if (!readFileHeader(input)) {
                    return -1;
                }
                this.parserState = 1;
            } else if (state == 1) {
                if (readChunkHeader(input)) {
                    this.parserState = 2;
                } else {
                    // Returning to state 0 means a later read starts with the file header again.
                    this.parserState = 0;
                    return -1;
                }
            } else if (state == 2) {
                writeSamples(input);
                this.parserState = 1;
                return 0;
            } else {
                throw new IllegalStateException();
            }
        }
    }

    public boolean i(j_2 input) throws IOException {
        this.scratch.J(8);
        input.p(this.scratch.c(), 0, 8);
        // Only peeks at the first 8 bytes. The version number is not checked here.
        return this.scratch.l() == 1380139777;
    }
}
