package app.io

import java.security.MessageDigest
import support.SegmentLookup

/**
 * Bytes are stored as slices of several arrays with no copying. For segments of lengths 2, 5 and 8
 * starting at array positions 0, 3 and 0, directory is [2, 7, 15, 0, 3, 0], and size is 15, the
 * last cumulative end.
 */
internal class SegmentedByteString(
    /*
	 *  s0    s1      s2           s3
	 * +----+-------+---------+------------+
	 * | hi | world | handsome |  person    |
	 * +----+-------+---------+------------+
	 */

	/** The segmented byte string's segments.  */
	@Transient val segments: Array<ByteArray>,

	/**
	 * The segmented byte string's directory.
	 * The first half holds each segment's cumulative end offset,
	 * the second half holds each segment's start position within its byte array.
	 */
	@Transient val directory: IntArray) : ByteString(ByteString.EMPTY.data) {

	/*
	 * 获取的字节码大小
	 */
	override val size: Int
		get() = directory[segments!!.size - 1]

	override fun hex(): String {
		return toByteString().hex()
	}

	/** Returns a copy as a non-segmented byte string.  */
	fun toByteString(): ByteString {
		return ByteString(toByteArray())
	}

	// Serialized as a plain, non-segmented byte string.
	private fun writeReplace(): Any {
		return toByteString()
	}

	override fun base64(): String {
		return toByteString().base64()
	}

	override fun digest(algorithm: String): ByteString {
		val messageDigest = MessageDigest.getInstance(algorithm)
		var segmentOffset = 0
		val segmentCount = segments!!.size
		var s = 0
		while (s < segmentCount) {
			// Each segment contributes its own slice, whose length is its cumulative end minus the
			// previous one, fed in order so the digest equals that of the flattened bytes.
			val pos = directory[segmentCount + s]
			val nextSegmentOffset = directory[s]
			messageDigest.update(segments[s], pos,
					nextSegmentOffset - segmentOffset)
			segmentOffset = nextSegmentOffset
			s++
		}
		return ByteString(messageDigest.digest())
	}

	override fun hashCode(): Int {
		// A stored 0 means not yet computed, so a string whose hash really is 0 is recomputed on
		// every call.
		var result = hashCode
		if (result != 0) return result
		result = 1
		var segmentOffset = 0
		val segmentCount = segments.size
		var s = 0
		while (s < segmentCount) {
			val pos = directory[segmentCount + s]
			val nextSegmentOffset = directory[s]
			val segment = segments[s]
			var i = pos
			val limit = pos + (nextSegmentOffset - segmentOffset)
			while (i < limit) {
				// Starts at 1 and multiplies by 31 per byte, giving the same value as
				// java.util.Arrays.hashCode over the flattened bytes.
				result = 31 * result + segment[i]
				i++
			}
			segmentOffset = nextSegmentOffset
			s++
		}
		hashCode = result
		return result
	}

	override fun toByteArray(): ByteArray {
		val result = ByteArray(size)
		var segmentOffset = 0
		var segmentStartOffset = 0
		val segmentCount = segments.size
		var s = 0
		while (s < segmentCount) {
			val segmentPos = directory[segmentCount + s]
			val nextSegmentStartOffset = directory[s]
			segments[s].copyInto(
					result, segmentOffset, segmentPos, segmentPos + (nextSegmentStartOffset - segmentStartOffset))
			segmentOffset += nextSegmentStartOffset - segmentStartOffset
			segmentStartOffset = nextSegmentStartOffset
			s++
		}
		return result
	}

	override fun getByte(pos: Int): Byte {
		// Rejects pos outside 0 until size before the segment lookup.
		checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
		val segment = SegmentLookup.segmentIndex(this, pos)
		// Logical offset where this segment begins; pos minus it is the index within the segment.
		var segmentOffset = (if (segment == 0) 0 else directory[segment - 1])
		val segmentPos = directory[segments.size + segment]
		return segments[segment][pos - segmentOffset + segmentPos]
	}

	override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}
		// Accepts any ByteString of equal size and content, segmented or not.
		return if (other is ByteString && other.size == size && rangeEquals(0, other, 0, size)) {
			true
		} else false
	}

	override fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean {
		var byteCount = byteCount
		var offset = offset
		var otherOffset = otherOffset
		// Rejects ranges that start before 0 or run past the end of this string.
		if (offset < 0 || offset > size - byteCount) {
			return false
		}

		// Go segment-by-segment through this ByteString looking for the bytes of `other`.
		var segmentIndex = SegmentLookup.segmentIndex(this, offset)
		while (byteCount > 0) {
			val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
			val segmentSize = directory[segmentIndex] - segmentOffset
			val segmentPos = directory[segments.size + segmentIndex]
			// Takes at most what remains of the current segment, whose logical end is
			// segmentOffset + segmentSize; the rest is compared in the next segment.
			val size = minOf(byteCount, segmentSize + segmentOffset - offset)
			if (!other.rangeEqualsArray(otherOffset, segments[segmentIndex],
							segmentPos + (offset - segmentOffset), size)) {
				return false
			}
			otherOffset += size
			offset += size
			byteCount -= size
			segmentIndex += 1
		}

		return true
	}

	override fun rangeEqualsArray(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
		var byteCount = byteCount
		var offset = offset
		var otherOffset = otherOffset
		if (offset < 0 || offset > size - byteCount ||
				otherOffset < 0 || otherOffset > other.size - byteCount) {
			return false
		}

		// Go segment-by-segment through this SegmentedByteString looking for the bytes of `other`.
		var segmentIndex = SegmentLookup.segmentIndex(this, offset)
		while (byteCount > 0) {
			val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
			val segmentSize = directory[segmentIndex] - segmentOffset
			val segmentPos = this.directory[segments.size + segmentIndex]
			val size = minOf(byteCount, segmentSize + segmentOffset - offset)
			if (!arrayRangeEquals(segments[segmentIndex], segmentPos + (offset - segmentOffset),
							other, otherOffset, size)) {
				return false
			}
			otherOffset += size
			offset += size
			byteCount -= size
			segmentIndex += 1
		}

		return true
	}

	override fun toString(): String {
		return toByteString().toString()
	}

	override fun internalArray(): ByteArray {
		return toByteArray()
	}

	override fun toAsciiLowercase(): ByteString {
		return toByteString().toAsciiLowercase()
	}

	override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
		var offset = offset
		val endIndex = offset + byteCount
		var segmentIndex = SegmentLookup.segmentIndex(this, offset)

		// Copy segments into the Buffer until we've copied count bytes.
		while (offset < endIndex) {
			// Get the start index of s and the start index of the next segment.
			val segmentOffset = (if (segmentIndex == 0) 0 else directory[segmentIndex - 1])
			val segmentSize = directory[segmentIndex] - segmentOffset
			val segmentPos = directory[segments.size + segmentIndex]

			// Now get a range within this segment's byte array.
			val size = minOf(endIndex, segmentSize + segmentOffset) - offset
			val byteArrayOffset = segmentPos + (offset - segmentOffset)
			val segment = Segment(segments[segmentIndex], byteArrayOffset, byteArrayOffset + size, true, false)
			// Append to the tail of the buffer's circular segment list.
			if (buffer.head == null) {
				segment.next = segment
				segment.prev = segment
				buffer.head = segment
			} else {
				// head.prev is the tail, so pushing after it appends at the end.
				buffer.head!!.prev!!.push(segment)
			}

			offset += size
			segmentIndex += 1
		}
		// Buffer size is updated once for the whole range after all segments are linked.
		buffer.size += byteCount.toLong()
	}
}
