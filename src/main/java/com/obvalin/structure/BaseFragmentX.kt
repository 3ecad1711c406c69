package com.obvalin.structure

import androidx.fragment.app.Fragment

open class BaseFragmentX : Fragment()
