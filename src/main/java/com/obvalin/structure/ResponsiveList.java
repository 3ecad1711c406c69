package com.obvalin.structure;

import java.util.ArrayList;

public class ResponsiveList<E> extends ArrayList<E> {
}
