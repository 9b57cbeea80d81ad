/*
 * Checks two transforms from the unnamed package against a zzaj whose public fields are filled
 * from a seeded Random. Results are read straight back from that same object, because the
 * transforms write into it.
 */
package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.internal.zzaj;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Random;

import unnamed.BitsliceRounds;
import unnamed.BitslicedCipher;
import unnamed.BlockTransform;

public class CircuitTest {

    /**
     * The same seed gives the same sequence, so the two states built with seed 2 start out equal.
     */
    private static zzaj randomState(long seed) throws Exception {
        zzaj state = new zzaj();
        Random random = new Random(seed);
        for (Field f : zzaj.class.getFields()) f.setLong(state, random.nextLong());
        return state;
    }

    @Test
    public void roundsLeaveTheClosingIdentitiesTheirCommentsState() throws Exception {
        zzaj state = randomState(1);
        BlockTransform rounds = new BitsliceRounds(state, (byte) 0);
        // Null buffers are accepted here, and the assertions read only the state's fields.
        rounds.transform(null, null);
        assertEquals(state.T | state.D, state.aZ);
        assertEquals((state.ab | state.T) & ~state.D, state.bj);
        assertEquals(state.ab & ~state.T, state.aL);
        assertEquals(state.T & ~state.ab, state.cb);
    }

    @Test
    public void theCipherRunsInPlaceAndASecondCallStartsFromTheFirstsResult() throws Exception {
        zzaj state = randomState(2);
        BlockTransform cipher = new BitslicedCipher(state, (byte) 0);
        cipher.transform(new byte[0], new byte[0]);
        assertEquals(state.e ^ (state.A & ~state.cz), state.cv);
        assertEquals(state.cz & ~state.A, state.bx);

        zzaj once = randomState(2);
        // A second cipher on an equal state runs once to give the result of one pass; a further
        // call on the first state must then move away from that result.
        new BitslicedCipher(once, (byte) 0).transform(null, null);
        assertEquals(state.aw, once.aw);
        cipher.transform(null, null);
        assertNotEquals(once.aw, state.aw);
    }
}
