/*
 * Extracts a closed-caption track from a byte stream laid out as an 8-byte file header followed by
 * chunks, each a timestamp and a count followed by that many 3-byte samples. init must run first
 * to create the single text track. read then walks a state machine through readFileHeader,
 * readChunkHeader and writeSamples, and each chunk's samples become one track sample with that
 * chunk's timestamp. sniff checks the same magic value readFileHeader does without consuming
 * input.
 */
package app.media.rawcc;

import com.google.android.exoplayer2.util.ParsableByteArray;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.ParserException;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class RawCcExtractor implements Extractor {
    /**
     * Bytes of the current chunk sent to the track so far; reset only by readChunkHeader, so it
     * keeps counting across an interrupted writeSamples.
     */
    public int bytesWritten;
    public final Format format;
    public int parserState;
    public final ParsableByteArray scratch;
    public int sampleCount;
    public TrackOutput trackOutput;
    public long timestampUs;
    public int version;

    public RawCcExtractor(Format format) {
        this.format = format;
        // Nine bytes fits the largest read, a version 1 chunk header of an 8-byte timestamp plus a
        // count byte.
        this.scratch = new ParsableByteArray(9);
        this.parserState = 0;
    }

    public final boolean readFileHeader(ExtractorInput input) throws IOException {
        this.scratch.reset(8);
        if (!input.readFully(this.scratch.getData(), 0, 8, true)) {
            // False means no header could be read. read then reports end of input.
            return false;
        }
        if (this.scratch.readInt() == 1380139777) {
            // The version byte follows the 4-byte magic value; the header's other three bytes are
            // read but not used.
            this.version = this.scratch.readUnsignedByte();
            return true;
        }
        throw new IOException("Input not RawCC");
    }

    @RequiresNonNull({"trackOutput"})
    public final void writeSamples(ExtractorInput input) throws IOException {
        while (true) {
            int remaining = this.sampleCount;
            if (remaining <= 0) {
                break;
            }
            this.scratch.reset(3);
            // Without the end-of-input flag, a stream ending inside a sample throws instead of
            // returning false.
            input.readFully(this.scratch.getData(), 0, 3);
            this.trackOutput.sampleData(this.scratch, 3);
            this.bytesWritten += 3;
            // Decrementing per sample means a read interrupted by an exception resumes after the
            // samples already passed to the track, since parserState stays 2.
            this.sampleCount = remaining - 1;
        }
        int written = this.bytesWritten;
        if (written > 0) {
            // All samples of the chunk form one key-frame sample; a count of 2 gives 6 bytes and
            // size 6, while a count of 0 writes no metadata.
            this.trackOutput.sampleMetadata(this.timestampUs, C.BUFFER_FLAG_KEY_FRAME, written, 0, null);
        }
    }

    public final boolean readChunkHeader(ExtractorInput input) throws IOException {
        int currentVersion = this.version;
        if (currentVersion == 0) {
            this.scratch.reset(5);
            if (!input.readFully(this.scratch.getData(), 0, 5, true)) {
                return false;
            }
            // Version 0 timestamps are in 45 kHz units
            this.timestampUs = (((long) this.scratch.readUnsignedInt()) * 1000) / 45;
        } else if (currentVersion == 1) {
            this.scratch.reset(9);
            if (!input.readFully(this.scratch.getData(), 0, 9, true)) {
                return false;
            }
            // Version 1 stores the timestamp as an 8-byte value used directly as microseconds.
            this.timestampUs = this.scratch.readLong();
        } else {
            int unsupportedVersion = this.version;
            StringBuilder message = new StringBuilder(39);
            message.append("Unsupported version number: ");
            message.append(unsupportedVersion);
            throw new ParserException(message.toString());
        }
        this.sampleCount = this.scratch.readUnsignedByte();
        this.bytesWritten = 0;
        return true;
    }

    public void release() {
    }

    public void seek(long position, long timeUs) {
        // Seeking restarts at state 0, so the next read expects a file header at the new position.
        this.parserState = 0;
    }

    public void init(ExtractorOutput extractorOutput) {
        // Declares the stream unseekable with an unset duration, then creates one text track with
        // id 0 and ends track registration.
        extractorOutput.seekMap(new SeekMap.Unseekable(C.TIME_UNSET));
        TrackOutput track = extractorOutput.track(0, C.TRACK_TYPE_TEXT);
        this.trackOutput = track;
        track.format(this.format);
        extractorOutput.endTracks();
    }

    /**
     * State 0 reads the file header, 1 a chunk header, and 2 that chunk's samples. Each call
     * handles at most one chunk, then returns RESULT_CONTINUE, or RESULT_END_OF_INPUT at end of
     * input.
     */
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        com.google.android.exoplayer2.util.Assertions.checkStateNotNull(this.trackOutput);
        while (true) {
            int state = this.parserState;
            if (state == 0) {
                if (!readFileHeader(input)) {
                    return RESULT_END_OF_INPUT;
                }
                this.parserState = 1;
            } else if (state == 1) {
                if (readChunkHeader(input)) {
                    this.parserState = 2;
                } else {
                    this.parserState = 0;
                    return RESULT_END_OF_INPUT;
                }
            } else if (state == 2) {
                writeSamples(input);
                this.parserState = 1;
                return RESULT_CONTINUE;
            } else {
                throw new IllegalStateException();
            }
        }
    }

    public boolean sniff(ExtractorInput input) throws IOException {
        this.scratch.reset(8);
        input.peekFully(this.scratch.getData(), 0, 8);
        return this.scratch.readInt() == 1380139777;
    }
}
