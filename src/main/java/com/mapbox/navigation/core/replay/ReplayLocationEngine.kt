package com.mapbox.navigation.core.replay
